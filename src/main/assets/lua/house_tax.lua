-- Urban property tax (房屋稅, Regulamento da Contribuição Predial Urbana, and the budget laws).
-- Rules used:
--  * rented: taxable income = (annual rent - repair and management fees) less 10% for upkeep;
--    rate 10% for the years 2012 to 2017, 8% for the other years;
--  * not rented: taxable income = estimated annual rent value less 10% for upkeep; rate 6%;
--  * a Macau resident owner (the switch) gets 3,500 MOP off the tax (never more than the tax);
--  * rented: the lease stamp duty, 0.5% of the annual rent, is paid with the tax;
--  * fractions of a pataca count as one pataca.

local RESIDENT_DEDUCTION = 3500

dofile("assets/lua/amounts.lua")

local function deduction(tax, isLocal)
    if isLocal then
        return math.min(tax, RESIDENT_DEDUCTION)
    end
    return 0
end

-- returns taxable income, tax, tax deduction, lease stamp duty, tax payable
function rental(year, rent, fees, isLocal)
    year, rent = num(year), num(rent)
    local income = math.max(rent - num(fees), 0) * 0.9
    local rate = (year >= 2012 and year <= 2017) and 0.10 or 0.08
    local tax = ceil(income * rate)
    local minus = deduction(tax, isLocal)
    local stamp = ceil(rent * 0.005)
    return money(income), money(tax), money(minus), money(stamp), money(tax - minus + stamp)
end

-- returns taxable income, tax, tax deduction, tax payable
function nonrental(year, value, isLocal)
    local income = num(value) * 0.9
    local tax = ceil(income * 0.06)
    local minus = deduction(tax, isLocal)
    return money(income), money(tax), money(minus), money(tax - minus)
end
