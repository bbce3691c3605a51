-- Stamp duty (印花稅, Regulamento do Imposto do Selo and its table; special stamp duty of
-- Lei n.º 6/2011). Rules used:
--  * special stamp duty on a resale: on the higher of the price and the recorded value of the
--    property, 20% when resold within one year, 10% within two years;
--  * property transfer: on the higher of the price and the recorded value, 1% on the first
--    2,000,000 MOP, 2% on the next 2,000,000, 3% on the rest; a Macau resident buying a first home
--    (the switch) is exempt on the first 3,000,000 MOP; the voucher stamp duty is 5% of that duty;
--  * lease contract: 0.5% of the rent over the lease period less the rent-free months; a lease
--    with an arbitration clause whose dates all fall on or after 31 March 2021 is exempt; the
--    contract itself bears a document stamp of 5 MOP (private document) or 10 MOP (notarised);
--  * fractions of a pataca count as one pataca.

dofile("assets/lua/amounts.lua")

-- returns taxable value, duty within one year, duty within two years
function realEstate(sale, record)
    local value = math.max(num(sale), num(record))
    return money(value), money(ceil(value * 0.20)), money(ceil(value * 0.10))
end

local TRANSFER_BANDS = { { 2000000, 0.01 }, { 2000000, 0.02 }, { math.huge, 0.03 } }

local function transferDuty(value)
    local duty, rest = 0, value
    for _, band in ipairs(TRANSFER_BANDS) do
        if rest <= 0 then break end
        duty = duty + math.min(rest, band[1]) * band[2]
        rest = rest - band[1]
    end
    return duty
end

-- returns taxable value, property transfer duty, voucher stamp duty, total
function property(buy, record, isTransfer)
    local value = math.max(num(buy), num(record))
    local duty = transferDuty(value)
    if isTransfer then
        duty = duty - transferDuty(math.min(value, 3000000))
    end
    duty = ceil(duty)
    local voucher = ceil(duty * 0.05)
    return money(value), money(duty), money(voucher), money(duty + voucher)
end

-- months: lease period, freeMonths: rent-free period, amount: monthly rent in MOP,
-- isContract: notarised contract, isAfter: the lease date is on or after 31 March 2021,
-- isAfterAll: all the dates are, isHasArh: the lease has an arbitration clause.
-- returns months charged, rent charged, lease stamp duty, private document stamp, notarised
-- contract stamp, total
function leaseContract(months, freeMonths, amount, isContract, isAfter, isAfterAll, isHasArh)
    local charged = math.max(num(months) - num(freeMonths), 0)
    local rent = charged * num(amount)
    local duty = ceil(rent * 0.005)
    if isAfterAll and isHasArh then
        duty = 0
    end
    local private = isContract and 0 or 5
    local notarised = isContract and 10 or 0
    return money(charged), money(rent), money(duty), money(private), money(notarised),
        money(duty + private + notarised)
end
